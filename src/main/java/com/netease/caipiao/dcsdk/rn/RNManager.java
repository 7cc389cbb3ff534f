/*
 * Groups the React Native page-tracking and view-position helpers behind one static switch that
 * checkRN sets. Until checkRN enables it, every public method returns a neutral value: null, false
 * or the index it was given. switchToPage keeps the current component name in ComponentCache and
 * queues paused and resumed events in EventCache when the page changes. getRNViewIndex and
 * isRNListViewItem locate list items by reflectively calling the private indexOfChildInAllChildren
 * method of ReactViewGroup.
 */
package com.netease.caipiao.dcsdk.rn;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.facebook.react.views.scroll.ReactHorizontalScrollView;
import com.facebook.react.views.scroll.ReactScrollView;
import com.facebook.react.views.view.ReactViewGroup;
import com.netease.caipiao.dcsdk.Sprite;
import com.netease.caipiao.dcsdk.event.Event;
import com.netease.caipiao.dcsdk.event.EventCache;
import com.netease.caipiao.dcsdk.log.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RNManager {
    /**
     * Starts false, so nothing is collected before checkRN runs. All methods here read it.
     */
    private static boolean collectRNSwitch = false;

    /**
     * Enables collection only when it is requested and all six React Native classes can be loaded.
     * Passing false turns collection off again.
     */
    public static void checkRN(boolean isCollectRNSwitch){

        if (isCollectRNSwitch){
            boolean hasRNModuleClass = hasRNModuleClass();
            boolean hasRNViewClass = hasRNViewClass();

            if (hasRNModuleClass && hasRNViewClass){
                collectRNSwitch = true;
            }else {
                collectRNSwitch = false;
            }
        }else {
            collectRNSwitch = false;
        }
    }

    public static String getRNComponentName(){
        if (!collectRNSwitch){
            return null;
        }
        return ComponentCache.getCurrentComponentName();
    }

    /**
     * Changes the index only when the parent is a ReactViewGroup. If the grandparent is a scroll
     * view, the result is "-1,N", where N comes from the reflective call. Otherwise it is the
     * plain child position, so the third child gives "2". Any Throwable keeps the value reached so
     * far.
     */
    public static String getRNViewIndex(View view,ViewParent viewParent,String currentViewIndex) {
        if (!collectRNSwitch){
            return currentViewIndex;
        }
        String resultViewIndex = currentViewIndex;
        try {
            if (view != null && viewParent != null && viewParent instanceof ReactViewGroup) {
                ReactViewGroup reactViewGroup = (ReactViewGroup) viewParent;
                boolean grandParentIsScrollView = grandParentIsScrollView(view);

                if (grandParentIsScrollView) {
                    // 列表项通过ReactViewGroup的私有方法indexOfChildInAllChildren取得位置
                    Class<?> reactViewGroupClass = reactViewGroup.getClass();
                    Method method = null;
                    int allCount = 0;
                    try {
                        method = reactViewGroupClass.getDeclaredMethod("indexOfChildInAllChildren", View.class);
                        method.setAccessible(true);
                        allCount = (int) method.invoke(reactViewGroup,view);
                        resultViewIndex = "-1," + String.valueOf(allCount);
                    } catch (NoSuchMethodException e) {
                    } catch (InvocationTargetException e) {
                    } catch (IllegalAccessException e) {
                    }
                    // Falls back only when the reflective call failed and the incoming index was
                    // null. A successful call that returns 0 has already set "-1,0", so it does
                    // not fall back.
                    if (allCount == 0 && resultViewIndex == null) {
                        resultViewIndex = String.valueOf(((ViewGroup)viewParent).indexOfChild(view));
                    }
                }else {
                    resultViewIndex = String.valueOf(((ViewGroup)viewParent).indexOfChild(view));
                }
            }
        }catch (Throwable tt) {
        }
        return resultViewIndex;
    }

    /**
     * True when the view's parent's parent is a vertical or horizontal React scroll view, meaning
     * the view is a direct child of the scroll content container.
     */
    private static boolean grandParentIsScrollView(View view) {
        if (!collectRNSwitch){
            return false;
        }

        if (view == null) {
            return false;
        }
        boolean grandParentIsScrollView = false;
        try {
            ViewParent viewParent = view.getParent();
            if (viewParent != null) {
                ViewParent grandViewParent = viewParent.getParent();
                if (grandViewParent != null) {
                    if (grandViewParent instanceof ReactScrollView || grandViewParent instanceof ReactHorizontalScrollView) {
                        grandParentIsScrollView = true;
                    }
                }
            }
        }catch (Throwable tt) {
        }

        return grandParentIsScrollView;
    }

    /**
     * Tries each class name with Class.forName and stops at the first one that is missing.
     */
    private static boolean hasRNModuleClass() {
        boolean hasRNModuleClass = true;
        String[] className = new String[]{"com.facebook.react.bridge.ReactApplicationContext","com.facebook.react.bridge.ReactContextBaseJavaModule","com.facebook.react.bridge.ReactMethod"};
        for (int i=0;i<className.length;i++){
            try {
                Class.forName(className[i]);
            } catch (ClassNotFoundException e) {
                hasRNModuleClass = false;
                break;
            }
        }
        return hasRNModuleClass;
    }

    /**
     * Same check for the view classes that the index helpers cast to.
     */
    private static boolean hasRNViewClass(){
        boolean hasRNViewClass = true;
        String[] className = new String[]{"com.facebook.react.views.scroll.ReactHorizontalScrollView","com.facebook.react.views.scroll.ReactScrollView","com.facebook.react.views.view.ReactViewGroup"};
        for (int i=0;i<className.length;i++){
            try {
                Class.forName(className[i]);
            } catch (ClassNotFoundException e) {
                hasRNViewClass = false;
                break;
            }
        }
        return hasRNViewClass;
    }

    /**
     * Walks upward from the view to the first ancestor whose grandparent is a scroll view. The
     * walk stops when a parent is not a View. The result is true only if that ancestor's parent is
     * a ReactViewGroup and the reflective call succeeds.
     */
    public static boolean isRNListViewItem(View view) {
        if (!collectRNSwitch){
            return false;
        }
        try {
            boolean isListViewCell = false;
            View listCellView = null;
            if (view != null) {
                View currentView = view;
                // 向上查找祖父节点为滚动容器的view
                while (true) {
                    if (grandParentIsScrollView(currentView)) {
                        listCellView = currentView;
                        break;
                    }else {
                        ViewParent viewParent = currentView.getParent();
                        if (viewParent != null && viewParent instanceof View){
                            currentView = (View) viewParent;
                        }else {
                            break;
                        }
                    }
                }
            }
            if (listCellView != null) {
                ViewParent viewParent = listCellView.getParent();
                if (viewParent != null && viewParent instanceof ReactViewGroup) {
                    isListViewCell = true;
                    // 只校验indexOfChildInAllChildren可被调用，结果不使用
                    Class<?> reactViewGroupClass = viewParent.getClass();
                    Method method = null;
                    try {
                        method = reactViewGroupClass.getDeclaredMethod("indexOfChildInAllChildren", View.class);
                        method.setAccessible(true);
                        method.invoke(viewParent,listCellView);
                    } catch (NoSuchMethodException e) {
                        isListViewCell = false;
                    } catch (InvocationTargetException e) {
                        isListViewCell = false;
                    } catch (IllegalAccessException e) {
                        isListViewCell = false;
                    }
                }
            }
            return isListViewCell;
        }catch (Throwable tt) {
        }
        return false;
    }

    @Deprecated
    public static void setRNComponentName(String componentName,Activity activity){
        if (!collectRNSwitch){
            return;
        }
        ComponentCache.setCurrentComponentName(componentName,activity);
    }

    /**
     * 页面切换控制接口
     *
     * @param newPageName
     */
    public static void switchToPage(String newPageName) {
        // Does nothing unless collection is enabled, so page events are only produced after
        // checkRN turns the switch on.
        if (!collectRNSwitch){
            return;
        }

        Logger.debug("rn","switchToPage newPageName="+newPageName);

        // Names that are empty or only whitespace are ignored.
        if (TextUtils.isEmpty(newPageName) || "".equalsIgnoreCase(newPageName.trim())) {
            return;
        }

        // Removes underscores, hashes and slashes before comparing and storing, so "home/detail_1"
        // becomes "homedetail1".
        newPageName = newPageName.replaceAll("[_#/]","");

        boolean result = true;
        String currentComponentName = ComponentCache.getCurrentComponentName();

        // result becomes true only when a name is cached and equals the new name ignoring case.
        // Reporting the same page again therefore emits nothing.
        if (TextUtils.isEmpty(currentComponentName)) {
            result = false;
        } else {
            result = !TextUtils.isEmpty(currentComponentName) && currentComponentName.equalsIgnoreCase(newPageName);
        }

        if (!result) {
            // On the first page only a resumed event is queued. On a change, the paused event is
            // created while the old name is still cached, then the new name is stored, then the
            // resumed event is created.
            if (TextUtils.isEmpty(currentComponentName)){
                ComponentCache.setCurrentComponentName(newPageName,Sprite.getInstance().getCurrentActivity());
                Event resumeActivity = Event.fromComponentResumed(Sprite.getInstance().getCurrentActivity());
                if (resumeActivity != null) {
                    EventCache.getInstance().add(resumeActivity);
                }
            }else {
                Event pauseActivity = Event.fromComponentPaused(Sprite.getInstance().getCurrentActivity());
                if (pauseActivity != null) {
                    EventCache.getInstance().add(pauseActivity);
                }
                ComponentCache.setCurrentComponentName(newPageName,Sprite.getInstance().getCurrentActivity());
                Event resumeActivity = Event.fromComponentResumed(Sprite.getInstance().getCurrentActivity());
                if (resumeActivity != null) {
                    EventCache.getInstance().add(resumeActivity);
                }
            }
        }
    }

    /**
     * 获取当前页面名
     */
    public static String getRNComponentName(String activityName){
        // Returns null unless collection is on and the tags were set by the named activity.
        if (!collectRNSwitch){
            return null;
        }

        return ComponentCache.getCurrentComponentName(activityName);
    }
}
