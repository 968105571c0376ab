/*
 * Calls MainPresenter and MyCouponPresenter with a FakeView attached and waits, through
 * TestBackend.idleUntil, for the view callbacks that follow their requests to the test backend.
 * FakeView records the success flag and payload of the two callbacks under test and counts
 * hideLoading calls. Its applySchedulers subscribes on the io scheduler and delivers on the
 * Android main thread, which idleUntil has to run. The tests cover a help phone that is fetched
 * and stored, a failing response code reported as failure, and a login whose save time is pushed
 * past expiry so that the coupon request refreshes the tokens.
 */
package com.jaltevia.android.app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.company.common.base.BaseActivity;
import com.jaltevia.android.app.TestBackend;
import com.jaltevia.android.app.constant.UserPreference;
import com.jaltevia.android.app.mvp.contract.IMainContract;
import com.jaltevia.android.app.mvp.contract.IMyCouponContract;
import com.jaltevia.android.app.mvp.model.response.ApiResponse;
import com.jaltevia.android.app.mvp.model.response.ApiraiseCouponBindRespons;
import com.jaltevia.android.app.mvp.model.response.AppraiseMyCouponRespons;
import com.jaltevia.android.app.mvp.model.response.AppraiseUserCouponRespons;
import com.jaltevia.android.app.mvp.model.response.LoginResponse;
import com.jaltevia.android.app.mvp.presenter.MainPresenter;
import com.jaltevia.android.app.mvp.presenter.MyCouponPresenter;
import com.jaltevia.android.app.network.retrofit.OpenPlatApi;
import com.jaltevia.android.app.sp.JkxSP;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import stubserver.BackendServer;

/** Presenter jobs through OpenPlatApi and JkxClientNetworkObserver against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PresenterNetworkTest {
    private static final String MOBILE = "13800001111";

    /**
     * Returned by reset; the token test reads from it the image and SMS codes it issued.
     */
    private BackendServer server;
    private final FakeView view = new FakeView();

    @Before
    public void setUp() throws Exception {
        server = TestBackend.reset();
    }

    @Test
    public void helpPhoneIsFetchedAndStored() throws Exception {
        MainPresenter presenter = new MainPresenter();
        presenter.attachView(view);
        presenter.requestMyPhone();

        // phone stays null until onResponsePhone runs, so it marks the end of the request.
        assertTrue(TestBackend.idleUntil(() -> view.phone != null));
        assertTrue(view.success);
        assertEquals("400-888-6615", view.phone);
        // The presenter also stores the number through SPUtils under HELP_PHONE_SP, and ends the
        // loading state exactly once.
        assertEquals("400-888-6615", SPUtils.getInstance().getString(UserPreference.HELP_PHONE_SP));
        assertEquals(1, view.hidden);
    }

    @Test
    public void aFailingCodeGoesToOnFailAndEndsTheLoading() throws Exception {
        // With login cleared, the coupon request is answered with code 401. It arrives in
        // onResponseCouponData with isSuccess false and the response still passed on, and loading
        // is still hidden once.
        JkxSP.getInstance().clearLoginInfo();
        MyCouponPresenter presenter = new MyCouponPresenter();
        presenter.attachView(view);
        presenter.requestMyCoupon(1, 10, "1");

        assertTrue(TestBackend.idleUntil(() -> view.coupons != null));
        assertFalse(view.success);
        assertEquals(401, view.coupons.code);
        assertEquals(1, view.hidden);
    }

    @Test
    public void anExpiredTokenIsRefreshedBeforeATokenRequest() throws Exception {
        // A full login through the backend: an image-code session key, the image code issued for
        // that key, an SMS code sent to MOBILE, then SSO login with that SMS code. blockingFirst
        // makes each call synchronous.
        String key = OpenPlatApi.getJkxClientService().imgcode().blockingFirst().data.sessionkey;
        OpenPlatApi.getJkxClientService().smscode(server.imgCode(key), key, MOBILE).blockingFirst();
        LoginResponse login = OpenPlatApi.getJkxSSOClientService()
                .login(MOBILE, server.smsCode(MOBILE), null, null, null).blockingFirst();
        JkxSP.getInstance().saveLoginInfo(login, MOBILE);
        SPUtils sp = JkxSP.getInstance().getSP();
        // Back-dates the save time by expires_in plus one second, in milliseconds. With an
        // expires_in of 7200, the token looks saved 7,201,000 ms ago, one second past expiry.
        sp.put(UserPreference.SP_SAVE_TOKEN_TIME, System.currentTimeMillis() - (login.expires_in + 1) * 1000L);

        MyCouponPresenter presenter = new MyCouponPresenter();
        presenter.attachView(view);
        presenter.requestMyCoupon(1, 10, "1");

        assertTrue(TestBackend.idleUntil(() -> view.coupons != null));
        assertTrue(view.success);
        // Both stored tokens now differ from those of the login, which shows that the refresh ran
        // and its result was saved, and the coupon call still succeeded.
        assertNotEquals(login.access_token, sp.getString(UserPreference.SP_ACCESS_TOKEN));
        assertNotEquals(login.refresh_token, sp.getString(UserPreference.SP_REFRESH_TOKEN));
    }

    private static class FakeView implements IMainContract.View, IMyCouponContract.View {
        /**
         * Boxed, so null means that neither callback has run yet.
         */
        Boolean success;
        String phone;
        AppraiseMyCouponRespons coupons;
        /**
         * Counts hideLoading calls; each test expects exactly one.
         */
        int hidden;

        @Override
        public void onResponseData(boolean isSuccess, ApiResponse data) {
        }

        @Override
        public void onResponsePhone(boolean isSuccess, String data) {
            success = isSuccess;
            phone = data;
        }

        @Override
        public void onResponseCouponData(boolean isSuccess, AppraiseMyCouponRespons data) {
            success = isSuccess;
            coupons = data;
        }

        @Override
        public void onResponseCouponCount(boolean isSuccess, AppraiseUserCouponRespons.DataBean data) {
        }

        @Override
        public void onResponseBindCouponData(boolean isSuccess, ApiraiseCouponBindRespons data) {
        }

        @Override
        public <T> ObservableTransformer<T, T> applySchedulers() {
            // Results are observed on the main looper, so the callbacks run only when
            // Robolectric's main looper is idled.
            return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
            hidden++;
        }

        @Override
        public BaseActivity getBaseActivity() {
            return null;
        }
    }
}
