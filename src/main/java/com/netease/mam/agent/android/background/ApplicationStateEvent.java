/*
 * Carries one foreground or background transition reported by the app state monitor: the
 * triggering class, method signature, type name, an identity hash and the time the event was
 * created.
 */
package com.netease.mam.agent.android.background;

import java.util.EventObject;

/**
 * 用这个对象描述app的进入前台和后台事件
 */
public class ApplicationStateEvent extends EventObject {
    public static final long serialVersionUID = 1L;
    public long callTime;
    public String className;
    /**
     * Holds the value passed to setHashCode; it is separate from Object.hashCode(), which this
     * class leaves as inherited.
     */
    public int hashCode;
    public String methodSig;
    public String typeName;

    public ApplicationStateEvent(Object obj) {
        super(obj);
        // The call time is stamped when the event object is built, not when listeners receive it.
        setCallTime(System.currentTimeMillis());
    }

    public long getCallTime() {
        return this.callTime;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public void setMethodSig(String methodSig) {
        this.methodSig = methodSig;
    }

    public String getMethodSig() {
        return this.methodSig;
    }

    public void setHashCode(int hashCode) {
        this.hashCode = hashCode;
    }

    public int getHashCode() {
        return this.hashCode;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassName() {
        return this.className;
    }

    public void setCallTime(long callTime) {
        this.callTime = callTime;
    }
}
