/*
 * Adds an Authorization header of "Bearer " plus LoginActivity.authToken to each request from the
 * marks screen's OkHttp client and passes the copy on.
 */
package app.academic;

import com.alberex.sriveda.LoginActivity;
import com.alberex.sriveda.MarksDetailsActivity;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public class MarksAuthInterceptor implements Interceptor {
    public MarksAuthInterceptor(final MarksDetailsActivity marksDetailsActivity) {
    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        Request original = ((RealInterceptorChain) chain).request();
        Request.Builder builder = original.newBuilder();
        // The marks calls read the token kept by LoginActivity, while the events and examination
        // interceptors read AppConfig.token.
        final String token = "Bearer " + LoginActivity.authToken;
        builder.addHeader("Authorization", token);
        Request request = builder.build();
        return ((RealInterceptorChain) chain).proceed(request);
    }
}
