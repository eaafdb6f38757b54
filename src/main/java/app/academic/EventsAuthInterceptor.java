/*
 * Adds an Authorization header of "Bearer " plus AppConfig.token to each request that passes
 * through the OkHttp client it is installed on. It then hands the rebuilt request on down the
 * chain and returns that call's response.
 */
package app.academic;

import com.alberex.sriveda.EventsActivity;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public class EventsAuthInterceptor implements Interceptor {
    public EventsAuthInterceptor(EventsActivity eventsActivity) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = ((RealInterceptorChain) chain).request();
        Request.Builder builder = original.newBuilder();
        String token = "Bearer " + AppConfig.token;
        builder.addHeader("Authorization", token);
        Request request = builder.build();
        return ((RealInterceptorChain) chain).proceed(request);
    }
}
