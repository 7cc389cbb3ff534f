/*
 * Links a screen to its model and tracks the Rx subscriptions the screen's requests start. create
 * finds the screen's type arguments by reflection, instantiates the presenter and model, and calls
 * attach. addDisposable collects subscriptions, and detach disposes them and drops the view
 * reference.
 */
package com.fentedex.common.mvpbase;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter of a screen: loads through its model, shows on its view while the view is attached,
 * and drops its running requests when the screen goes away.
 */
public abstract class BasePresenter<M, V> {
    public M model;
    /**
     * Weak so that a running request does not keep a destroyed screen in memory.
     */
    public WeakReference<V> viewRef;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public void attach(M model, V view) {
        this.model = model;
        this.viewRef = new WeakReference<>(view);
    }

    /** Null once the screen is gone. */
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void detach() {
        // clear disposes the current subscriptions but leaves the container usable for new ones.
        disposables.clear();
        if (viewRef != null) {
            viewRef.clear();
        }
    }

    /**
     * Creates the presenter and model named by the type arguments of the screen's class, and
     * attaches the screen to the presenter as its view.
     */
    @SuppressWarnings("unchecked")
    public static <P extends BasePresenter> P create(Object screen) {
        java.lang.reflect.Type type = screen.getClass().getGenericSuperclass();
        Class<?> cls = screen.getClass();
        // Walks up from the screen's class until it finds a parameterized superclass. For Home
        // extends BaseActivity<HomePresenter, HomeModel> this is found at once; with no such
        // superclass the method returns null.
        while (!(type instanceof java.lang.reflect.ParameterizedType)) {
            cls = cls.getSuperclass();
            if (cls == null) {
                return null;
            }
            type = cls.getGenericSuperclass();
        }
        java.lang.reflect.Type[] args = ((java.lang.reflect.ParameterizedType) type).getActualTypeArguments();
        try {
            // Argument 0 must be the presenter class and argument 1 the model class, each concrete
            // with an accessible no-argument constructor. Any reflective failure is rethrown as an
            // unchecked exception.
            P presenter = (P) ((Class<?>) args[0]).newInstance();
            presenter.attach(((Class<?>) args[1]).newInstance(), screen);
            return presenter;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
