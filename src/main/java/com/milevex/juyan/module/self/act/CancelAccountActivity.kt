/*
 * Runs the cancel-account screen, which shows the stored phone number masked. The next button
 * shows a cancellable spinner for three seconds, then clears local user data and swaps in the
 * success layout. The countdown's onFinish acts only if the spinner is still up and the activity
 * is not finishing. From the success layout, the button closes this page, opens MainActivity and
 * posts GotoHome(true) on the default EventBus.
 */
package com.milevex.juyan.module.self.act

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.milevex.juyan.MainActivity
import com.milevex.juyan.R
import com.milevex.juyan.base.BaseActivity
import com.milevex.juyan.module.self.model.GotoHome
import com.milevex.juyan.utils.AccountUtil
import com.milevex.juyan.utils.PreferenceHelper
import com.milevex.juyan.views.other.RoundButton
import com.kaopiz.kprogresshud.KProgressHUD
import de.greenrobot.event.EventBus

class CancelAccountActivity : BaseActivity() {

    override fun getChildInflateLayout(): Int {
        return R.layout.activity_cancel_account
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        setTitleMiddleText("注销账号")
        showTitleLeftBtn()
        // Is an empty string when no phone is stored, and then the title shows no number.
        var phoneNumber = PreferenceHelper.getString("phone","");
        if (phoneNumber.isNotEmpty()){
            // Masks only 11-character values, keeping characters 0–2 and 7–10 and replacing the
            // four in between with ****. Any other length is shown unchanged.
            if (phoneNumber.length == 11){
                val pro = phoneNumber.substring(0,3)
                val sub = phoneNumber.substring(7,11)
                phoneNumber = pro+"****"+sub
            }
        }
        findViewById<TextView>(R.id.cancel_title).text = "将"+phoneNumber+"所绑定的账号注销"
        findViewById<RoundButton>(R.id.cancel_next).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // setCancellable(true) lets the user dismiss the spinner, which onFinish reads
                // through isShowing as abandoning the cancel.
                val hud = KProgressHUD(this@CancelAccountActivity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("正在加载")
                    .setCancellable(true)
                    .setSize(120, 120)
                hud.show()
                // Runs 3000 ms in total with 1000 ms ticks, and onTick does nothing, so the timer
                // is a fixed three-second delay.
                val countDownTimer = object : CountDownTimer(3000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {

                    }

                    override fun onFinish() {
                        // The HUD is cancellable; once it is cancelled or the page is finishing,
                        // the account is left as it is.
                        if (!hud.isShowing || isFinishing) return
                        hud.dismiss()
                        // Clears the local user data and shows the success layout once the timer ends
                        AccountUtil.getInstance().clearUserInfo()
                        findViewById<LinearLayout>(R.id.cancel_account_layout).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.cancel_success_layout).visibility = View.VISIBLE
                    }
                }
                countDownTimer.start()
            }

        })
        // finish comes first so this page leaves the back stack, and the GotoHome event goes to
        // subscribers outside this class.
        findViewById<RoundButton>(R.id.cancel_success_button).setOnClickListener({
            finish()
            val intent = Intent(this@CancelAccountActivity, MainActivity::class.java)
            startActivity(intent)
            EventBus.getDefault().post(GotoHome(true))
        })
    }

}
