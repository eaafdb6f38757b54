/*
 * OkHttp interceptor used with the school-address screen that rebuilds each request with an
 * Authorization header of "Bearer " plus the current AppConfig.token, then proceeds with it. The
 * screen passed to the constructor is not kept.
 */
package app.academic;

import com.alberex.sriveda.SchoolAddressDetailsActivity;

import app.util.AppUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public class SchoolAddressAuthInterceptor implements Interceptor {

    public SchoolAddressAuthInterceptor(SchoolAddressDetailsActivity schoolAddressDetailsActivity) {
    }

    // Adds the saved bearer token as the Authorization header
    @Override
    public Response intercept(Chain chain) throws IOException {

        Request.Builder requestBuilder = ((RealInterceptorChain) chain).request().newBuilder();

        String authHeader = AppUtils.newStringBuilder("Bearer ").append(AppConfig.token).toString();

        // addHeader appends, so an Authorization header already on the request is kept and a
        // second one is added.
        requestBuilder.addHeader("Authorization", authHeader);


        Request authenticatedRequest = requestBuilder.build();

        return ((RealInterceptorChain) chain).proceed(authenticatedRequest);
    }
}
