/*
 * Lets Retrofit services return ApiResponse or DataResponse directly, with an adapter chosen for
 * each.
 */
package com.daldalia.location.net.data;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class CommonCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {


        Class<?> rawType = getRawType(returnType);
        // Plain ApiResponse is matched by exact type. DataResponse is matched by raw type, so its
        // parameterized type reaches the adapter. Returning null lets Retrofit try other
        // factories.
        if(returnType == ApiResponse.class){
            return new ApiResponseCallAdapter();
        }else if(rawType == DataResponse.class){
            return new DataResponseCallAdapter(returnType);
        }
        // 这里只能区分是否是ApiResponse或ApiResponse<T>或其他
        // 无法在这一步得到Api内包裹的data的类型
        // 只能先在这一步进行区分，然后转移到其他类型的转换器中进行处理
        return null;
    }
}
