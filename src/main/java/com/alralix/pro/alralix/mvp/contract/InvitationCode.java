/*
 * Contract for fetching invitation codes: Model returns a whole List of InvitationCodeInfo for an
 * auth code String, and View2 adds nothing to IView.
 */
package com.alralix.pro.alralix.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.InvitationCodeInfo;

import io.reactivex.Observable;

import java.util.List;

public interface InvitationCode {

    interface View2 extends IView {
    }

    interface Model extends IModel {

        Observable<List<InvitationCodeInfo>> fetchInvitationCodes(String authCode);
    }
}
