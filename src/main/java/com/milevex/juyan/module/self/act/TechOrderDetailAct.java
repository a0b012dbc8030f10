package com.milevex.juyan.module.self.act;

import com.milevex.juyan.module.appoint.activity.AppointmentDetailAct;

/**
 * The order detail and pay screen under the name the order list, the booking form and the
 * notifications open it by; ID, ORDERNO and STATUS are the extras they put.
 */
public class TechOrderDetailAct extends AppointmentDetailAct {
}
