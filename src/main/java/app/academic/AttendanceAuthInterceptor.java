/*
 * Adds a bearer Authorization header to each outgoing OkHttp request, reading the token from
 * AppConfig.token at the moment of each call, then sends the rebuilt request on down the chain.
 */
package app.academic;

import com.alberex.sriveda.AttendanceActivity;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public class AttendanceAuthInterceptor implements Interceptor {

    public AttendanceAuthInterceptor(AttendanceActivity attendanceActivity) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Builds from the chain's current request and adds an Authorization header. A null
        // AppConfig.token gives "Bearer null".
        Request.Builder aVar = ((RealInterceptorChain) chain).request().newBuilder();
        String accessToken = AppConfig.token;
        // addHeader appends rather than replaces, so a request that already carries Authorization
        // ends up with two values.
        aVar.addHeader("Authorization", new StringBuilder().append("Bearer ").append(accessToken).toString());
        // OkHttp requests can't be changed in place, so proceed must get this new request, not the
        // original.
        Request build = aVar.build();

        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        return realChain.proceed(build);
    }
}
