/*
 * Wraps each outgoing OkHttp request for the examination screen, copying it with an added
 * Authorization header of "Bearer " plus AppConfig.token and continuing the chain with that copy.
 */
package app.academic;

import com.alberex.sriveda.ExaminationActivity;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public class ExaminationAuthInterceptor implements Interceptor {
    public ExaminationAuthInterceptor(final ExaminationActivity examinationActivity) {
    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        Request original = ((RealInterceptorChain) chain).request();
        Request.Builder builder = original.newBuilder();
        // The token is read on every request, so a token set after the client was built is still
        // sent.
        final String token = "Bearer " + AppConfig.token;
        builder.addHeader("Authorization", token);
        Request request = builder.build();
        return ((RealInterceptorChain) chain).proceed(request);
    }
}
