package androidx.databinding;

/**
 * The merged mapper the data binding compiler generates in the app; DataBindingUtil creates it with
 * "new androidx.databinding.DataBinderMapperImpl()". It adds the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.app.bbq.saathi.DataBinderMapperImpl());
  }
}
