package app.academic;

import com.alberex.sriveda.SchoolAddressDetailsActivity;

import app.util.AppUtils;

/**
 * The constructor argument is ignored. AppConfig.token is read on each request, so a refreshed
 * token is used from the next call.
 */
public class SchoolAddressAuthInterceptor implements f.v {

    public SchoolAddressAuthInterceptor(SchoolAddressDetailsActivity schoolAddressDetailsActivity) {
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
