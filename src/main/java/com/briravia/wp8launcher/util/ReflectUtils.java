package com.briravia.wp8launcher.util;

import java.lang.reflect.Method;

/**
 * Calls a method by its name.
 */
public class ReflectUtils {
    /**
     * The result of the target's public method of that name taking as many arguments; null when
     * there is none or it fails.
     */
    public static Object invoke(Object target, String name, Object... args) {
        for (Method method : target.getClass().getMethods()) {
            if (!method.getName().equals(name) || method.getParameterTypes().length != args.length)
                continue;
            try {
                return method.invoke(target, args);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
