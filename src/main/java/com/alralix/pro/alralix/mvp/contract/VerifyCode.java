/*
 * Contract for captcha and auth codes: Model fetches a captcha image for a phone and a type, and
 * fetches an auth code with no arguments. View2 shows the captcha image as a String.
 */
package com.alralix.pro.alralix.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.AuthCodeResopnse;
import com.alralix.pro.alralix.mvp.model.entity.ImageResponse;

import io.reactivex.Observable;

public interface VerifyCode {

    interface View2 extends IView {

        void showCaptcha(String image);
    }

    interface Model extends IModel {

        Observable<ImageResponse> fetchCaptcha(String phone, String type);

        Observable<AuthCodeResopnse> fetchAuthCode();
    }
}
