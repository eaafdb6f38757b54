/*
 * OkHttp interceptor for the home screen's client: every request is copied with an Authorization
 * header built from AppConfig.token and passed on down the chain.
 */
package app.academic;

import com.alberex.sriveda.HomeActivity;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

// Adds the bearer token header to every request
public class HomeTokenInterceptor implements Interceptor {
    public HomeTokenInterceptor(HomeActivity homeActivity) {

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder original = ((RealInterceptorChain) chain).request().newBuilder();
        // AppConfig.token is read per request, so the header follows whatever token is stored when
        // the call runs.
        String token = "Bearer " + AppConfig.token;
        original.addHeader("Authorization", token);
        Request request = original.build();
        return ((RealInterceptorChain) chain).proceed(request);
    }
}
