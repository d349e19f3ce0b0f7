package androidx.databinding;

/**
 * The app's entry into data binding, which the data-binding build step would generate: the
 * runtime's DataBindingUtil looks this class up and asks it for every binding. It hands on to the
 * project's own mapper, com.drabenix.wawaji.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * The project's mapper is added once, when the runtime creates this class, so every binding
     * lookup falls through to it.
     */
    DataBinderMapperImpl() {
        addMapper(new com.drabenix.wawaji.DataBinderMapperImpl());
    }
}
