package app.academic;

import app.util.AppUtils;

import com.alberex.sriveda.FeesPaymentDetailsActivity;

public class FeesPaymentAuthInterceptor implements f.v {

    /**
     * The activity argument is ignored.
     */
    public FeesPaymentAuthInterceptor(FeesPaymentDetailsActivity feesPaymentDetailsActivity) {
    }

    @Override
    public f.f0 a(f.v.a_2 chain) {
        f.b0.a_2 aVar = ((f.l0.f.f_2) chain).f.c();
        // Same header as the attendance interceptor. The chain goes on with the rebuilt request.
        aVar.c_4.a("Authorization", AppUtils.newStringBuilder("Bearer ").append(AppConfig.X).toString());

        return ((f.l0.f.f_2) chain).a(aVar.a());
    }
}
