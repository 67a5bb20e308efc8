package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by this name. It merges the app's own mapper, which in turn
 * brings in the base adapters mapper through its collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * This constructor is package-private, so only code in androidx.databinding, such as
     * DataBindingUtil, can construct it.
     */
    DataBinderMapperImpl() {
        addMapper(new com.lorritor.blood.thremometer_diary.intouch.DataBinderMapperImpl());
    }
}
