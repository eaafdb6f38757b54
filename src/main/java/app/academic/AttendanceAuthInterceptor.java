package app.academic;

import com.alberex.sriveda.AttendanceActivity;

public class AttendanceAuthInterceptor implements f.v {

    public AttendanceAuthInterceptor(AttendanceActivity attendanceActivity) {
    }

    @Override
    public f.f0 a(f.v.a_2 chain) {
        // Builds from the chain's current request and adds an Authorization header. A null
        // AppConfig.X gives "Bearer null".
        f.b0.a_2 aVar = ((f.l0.f.f_2) chain).f.c();
        String accessToken = AppConfig.X;
        aVar.c_4.a("Authorization", new StringBuilder().append("Bearer ").append(accessToken).toString());
        f.b0 build = aVar.a();

        f.l0.f.f_2 realChain = (f.l0.f.f_2) chain;
        // Passes the chain's other fields unchanged, so only the request differs.
        return realChain.a(build, realChain.b, realChain.c_4, realChain.d);
    }
}
