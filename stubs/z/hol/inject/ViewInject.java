// Replacement for the view-injection library: sets each @BindId field from root.findViewById.
package z.hol.inject;

import android.view.View;

import java.lang.reflect.Field;

import z.hol.inject.annotation.BindId;

public class ViewInject {
    public static void inject(View root, Object target) {
        for (Class<?> c = target.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                BindId bind = field.getAnnotation(BindId.class);
                if (bind != null) {
                    field.setAccessible(true);
                    try {
                        field.set(target, root.findViewById(bind.value()));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
