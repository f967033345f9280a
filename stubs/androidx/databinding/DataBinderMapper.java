/*
 * Stand-in for androidx.databinding.DataBinderMapper (the data-binding runtime is not served): the
 * base of a generated mapper from layout ids to binding classes, with the members that
 * com.dorvoro.common.DataBinderMapperImpl overrides.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    /** The binding for the root view of an inflated layout, or null when the layout is not mapped here. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /** The binding for a merge layout's top views, or null when the layout is not mapped here. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
            int layoutId);

    /** The layout id for a root tag's layout name, 0 when unknown. */
    public abstract int getLayoutId(String tag);

    /** The name of a binding variable id. */
    public abstract String convertBrIdToString(int id);

    /** The mappers of the modules this one depends on; none unless a mapper names them. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
