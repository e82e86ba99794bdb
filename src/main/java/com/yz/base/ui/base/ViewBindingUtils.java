/*
 * Finds the ViewBinding class that a screen declares as a type argument of its superclass. It then
 * calls that class's static inflate method by reflection. The search walks up the class chain from
 * the given class and stops at the first match or at Object.
 */
package com.yz.base.ui.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Inflates the binding a screen names as its type argument (BaseActivity<XxxBinding>) through the
 * binding's static inflate(LayoutInflater, ViewGroup, boolean). Returns null for a class that
 * names none.
 */
final class ViewBindingUtils {
    private ViewBindingUtils() {
    }

    /**
     * The nearest superclass is checked first. For LoginActivity extends
     * BaseActivity<LoginBinding>, the first pass sees LoginBinding and calls
     * LoginBinding.inflate(inflater, parent, false).
     */
    @SuppressWarnings("unchecked")
    static <VB extends ViewBinding> VB inflate(Class<?> clazz, LayoutInflater inflater, ViewGroup parent) {
        Class<?> current = clazz;
        while (current != null && current != Object.class) {
            Type type = current.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    // A type argument that is a type variable, or a class that is not a
                    // ViewBinding, is skipped. The first match ends the search.
                    if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                        try {
                            Method method = ((Class<?>) arg).getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                            // attachToParent is false, so the returned root is not added to
                            // parent. Any reflection failure is rethrown as an
                            // IllegalStateException.
                            return (VB) method.invoke(null, inflater, parent, false);
                        } catch (Exception e) {
                            throw new IllegalStateException("Can't inflate " + arg, e);
                        }
                    }
                }
            }
            current = current.getSuperclass();
        }
        return null;
    }
}
