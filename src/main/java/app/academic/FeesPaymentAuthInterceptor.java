/*
 * Adds a bearer Authorization header, built from AppConfig.token at each call, to every request
 * passing through the OkHttp chain, then proceeds with the rebuilt request.
 */
package app.academic;

import app.util.AppUtils;

import com.alberex.sriveda.FeesPaymentDetailsActivity;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public class FeesPaymentAuthInterceptor implements Interceptor {

    public FeesPaymentAuthInterceptor(FeesPaymentDetailsActivity feesPaymentDetailsActivity) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder aVar = ((RealInterceptorChain) chain).request().newBuilder();
        // A null token still yields the header, with the text "Bearer null".
        aVar.addHeader("Authorization", AppUtils.newStringBuilder("Bearer ").append(AppConfig.token).toString());

        return ((RealInterceptorChain) chain).proceed(aVar.build());
    }
}
