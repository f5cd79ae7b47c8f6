/*
 * Stand-in for androidx.databinding.DataBinderMapperImpl, the class the data-binding compiler
 * generates in every app (not generated here: no Android Gradle plugin). It merges the app's own
 * mapper, com.melnerex.zalvarix.DataBinderMapperImpl, which brings in its library dependencies.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.melnerex.zalvarix.DataBinderMapperImpl());
    }
}
