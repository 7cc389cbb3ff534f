// Stand-in for the Netease performance agent (mam): marks a method that the agent's build step
// puts in place of calls to the library method it wraps (optionally only in the given scope).
package com.netease.mam.agent.android.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface ReplaceCallSite {
    String scope() default "";
}
