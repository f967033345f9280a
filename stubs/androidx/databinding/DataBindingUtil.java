/*
 * Stand-in for androidx.databinding.DataBindingUtil (the data-binding runtime is not served): it
 * inflates a layout and makes its binding. With no generated mapper in this build, the binding of
 * layout "some_layout_name" is the class SomeLayoutNameBindingImpl in one of the app's databinding
 * packages, made through its (DataBindingComponent, View) constructor.
 */
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.InvocationTargetException;

public class DataBindingUtil {

    /** The packages that hold the app's generated bindings. */
    private static final String[] BINDING_PACKAGES = {
            "com.torrerix.education.databinding",
            "com.torrerix.component.databinding",
    };

    private DataBindingUtil() {
    }

    /** The component that bindings get when none is given: this app sets none. */
    @Nullable
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    /** Inflates layoutId (into parent when attachToParent) and returns the binding of its views. */
    public static <T extends ViewDataBinding> T inflate(@NonNull LayoutInflater inflater,
            int layoutId, @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable DataBindingComponent bindingComponent) {
        boolean addsToParent = parent != null && attachToParent;
        int firstAdded = addsToParent ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (addsToParent) {
            // inflate returned the parent: the layout's root is the child it added
            view = parent.getChildAt(firstAdded);
        }
        return bind(bindingComponent, view, layoutId);
    }

    /** Makes the binding of root, the inflated root view of layoutId. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, int layoutId) {
        String layoutName = root.getResources().getResourceEntryName(layoutId);
        Object tag = root.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag: the root of layout " + layoutName);
        }
        String expectedTag = "layout/" + layoutName + "_0";
        if (!expectedTag.equals(tag)) {
            throw new IllegalArgumentException(
                    "The tag for " + layoutName + " is invalid. Received: " + tag);
        }
        String className = bindingClassName(layoutName) + "BindingImpl";
        for (String bindingPackage : BINDING_PACKAGES) {
            Class<?> bindingClass;
            try {
                bindingClass = Class.forName(bindingPackage + "." + className);
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                return (T) bindingClass.getConstructor(DataBindingComponent.class, View.class)
                        .newInstance(bindingComponent, root);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new RuntimeException(cause);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot make " + bindingClass.getName(), e);
            }
        }
        throw new IllegalArgumentException("no binding class " + className + " for layout " + layoutName);
    }

    /** "education_activity_translate" -> "EducationActivityTranslate". */
    private static String bindingClassName(String layoutName) {
        StringBuilder name = new StringBuilder(layoutName.length());
        boolean upperNext = true;
        for (int i = 0; i < layoutName.length(); i++) {
            char c = layoutName.charAt(i);
            if (c == '_') {
                upperNext = true;
            } else if (upperNext) {
                name.append(Character.toUpperCase(c));
                upperNext = false;
            } else {
                name.append(c);
            }
        }
        return name.toString();
    }
}
