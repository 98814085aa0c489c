package com.cylevik.enterprise;

import com.cylevik.government.R;

/**
 * View ids looked up by AuthorityActivity. Aliases of the generated R ids (no literals), so they
 * always match the ids in res/layout/activity_authority.xml.
 */
public final class AppIds {
    private AppIds() {
    }

    public static final class ViewIds {
        public static final int activity_authority_tv_agreement = R.id.activity_authority_tv_agreement;
        public static final int activity_authority_tv_welcome = R.id.activity_authority_tv_welcome;
        public static final int activity_authority_ll_authority = R.id.activity_authority_ll_authority;
        public static final int activity_authority_tv_out = R.id.activity_authority_tv_out;
        public static final int activity_authority_tv_next = R.id.activity_authority_tv_next;

        private ViewIds() {
        }
    }
}
