package app.academic;

import com.alberex.sriveda.HomeActivity;

// Adds the bearer token header to every request
public class HomeTokenInterceptor implements f.v {
    /**
     * The argument is not stored.
     */
    public HomeTokenInterceptor(HomeActivity homeActivity) {

    }

    @Override
    public f.f0 a(f.v.a_2 chain) {
        f.b0.a_2 original = ((f.l0.f.f_2) chain).f.c();
        // A null AppConfig.token gives the header value "Bearer null".
        String token = "Bearer " + AppConfig.token;
        original.c_4.a("Authorization", token);
        f.b0 request = original.a();
        return ((f.l0.f.f_2) chain).a(request);
    }
}
