package app.academic;

import com.alberex.sriveda.AttendanceActivity;

// Adds the bearer token header to every request
public class BearerTokenInterceptor implements f.v {
    public BearerTokenInterceptor(AttendanceActivity appLoginActivity) {
    }

    @Override
    public f.f0 a(f.v.a_2 chain) {
        f.b0.a_2 original = ((f.l0.f.f_2) chain).f.c();
        // A null AppConfig.token still produces a header, with the text "Bearer null".
        String token = "Bearer " + AppConfig.token;
        original.c_4.a("Authorization", token);
        f.b0 request = original.a();
        return ((f.l0.f.f_2) chain).a(request);
    }
}
