package androidx.databinding;

/**
 * The app's merged data-binding mapper, which DataBindingUtil consults. It registers the app
 * module's mapper; MergedDataBinderMapper adds the mappers that one depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.mc.tas.base.DataBinderMapperImpl());
    }
}
