package androidx.databinding;

/**
 * What the data-binding compiler would generate: the mapper DataBindingUtil creates. It hands
 * lookups to the app's mapper, com.garnevan.nt.DataBinderMapperImpl (and, through it, to the ones
 * that one depends on), loaded by package name on the first lookup.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.garnevan.nt");
  }
}
