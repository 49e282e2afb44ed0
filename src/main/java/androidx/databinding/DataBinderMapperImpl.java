/*
 * Registers the app package's generated mapper so the merged lookup can resolve this app's layouts
 * to their binding classes.
 */
package androidx.databinding;

/** The merged mapper DataBindingUtil instantiates by name; it consults the app's own mapper. */
class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ixvevel.bombaytimes.DataBinderMapperImpl());
  }
}
