/*
 * OkHttp interceptor for the fees screen that copies each outgoing request, adds an Authorization
 * header made of "Bearer " followed by AppConfig.token, and passes the copy down the chain. The
 * token is read on every call, so a changed value applies to the next request.
 */
package app.academic;

import com.alberex.sriveda.FeesDetailActivity;

import app.util.AppUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public class AuthInterceptor implements Interceptor {

    /**
     * The activity argument is ignored; the interceptor keeps no state.
     */
    public AuthInterceptor(FeesDetailActivity feesDetailActivity) {
    }

    // Adds the saved bearer token as the Authorization header
    @Override
    public Response intercept(Chain chain) throws IOException {

        Request.Builder requestBuilder = ((RealInterceptorChain) chain).request().newBuilder();

        String authHeader = AppUtils.newStringBuilder("Bearer ").append(AppConfig.token).toString();

        requestBuilder.addHeader("Authorization", authHeader);


        Request authenticatedRequest = requestBuilder.build();

        return ((RealInterceptorChain) chain).proceed(authenticatedRequest);
    }
}
