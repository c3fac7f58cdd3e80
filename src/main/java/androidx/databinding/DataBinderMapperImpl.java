package androidx.databinding;

/**
 * What the data-binding compiler would generate: the mapper DataBindingUtil creates. It hands
 * lookups to the app's mapper, com.garnevan.nt.DataBinderMapperImpl (and, through it, to the ones
 * that one depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.garnevan.nt.DataBinderMapperImpl());
  }
}
