package androidx.databinding;

/**
 * The app's binding mapper, in the form the data binding compiler generates for a module: it
 * merges the module's own mapper (com.zy.pelsatec.DataBinderMapperImpl), which is looked up by
 * name when DataBindingUtil first needs it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.zy.pelsatec");
    }
}
