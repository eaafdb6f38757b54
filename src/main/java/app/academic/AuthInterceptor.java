package app.academic;

import com.alberex.sriveda.FeesDetailActivity;

import app.util.AppUtils;

/**
 * The constructor argument is ignored. The token is read from AppConfig.token on every request, so
 * a refreshed token applies to the next call.
 */
public class AuthInterceptor implements f.v {

    public AuthInterceptor(FeesDetailActivity feesDetailActivity) {
    }

    // Adds the saved bearer token as the Authorization header
    @Override
    public f.f0 a(f.v.a_2 chain) {

        f.b0.a_2 requestBuilder = ((f.l0.f.f_2) chain).f.c();

        String authHeader = AppUtils.newStringBuilder("Bearer ").append(AppConfig.token).toString();

        requestBuilder.c_4.a("Authorization", authHeader);


        f.b0 authenticatedRequest = requestBuilder.a();

        return ((f.l0.f.f_2) chain).a(authenticatedRequest);
    }
}
