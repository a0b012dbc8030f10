/*
 * Reply of COMPLAINTS with tp 0 (the complaint reasons); no screen reads more than the envelope.
 */
package com.milevex.juyan.module.self.model;

import com.milevex.juyan.base.BaseResponse;

public class ComplaintResonResult extends BaseResponse {
}
