/*
 * Creates dynamic proxies of an interface that append each call to the shared log as its name and
 * comma-joined arguments. A boolean method returns false, an int method returns 0, and any other
 * method returns null.
 */
package com.dorvoro.gps;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * A view of any contract that only records which of its methods were called, as "name(args)".
 */
public class Calls {
    public final List<String> log = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T> T of(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            StringBuilder call = new StringBuilder(method.getName()).append('(');
            // args is null for a method without parameters, which is logged as "showLoading()".
            for (int i = 0; args != null && i < args.length; i++) {
                call.append(i > 0 ? "," : "").append(args[i]);
            }
            log.add(call.append(')').toString());
            Class<?> result = method.getReturnType();
            if (result == boolean.class) {
                return false;
            }
            return result == int.class ? 0 : null;
        });
    }
}
