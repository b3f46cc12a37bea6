package com.jalsanix.ssqr.act.fea

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.jalsanix.ssqr.R
import com.king.zxing.BarcodeCameraScanFragment
import t2.a_2
import u1.o_2
import ads.init.AdLauncher
import y2.b_2

class FuncFragment : BarcodeCameraScanFragment() {
    val pageTag = "FuncFragment"

    override fun f() : u2.a_2<o_2> {
        val config = y2.a_2()
        config.p(b_2.f).o(false) .m(0.8f).n(0).l(0)
        return z2.c(config)
    }

    override fun k(): Int {
        return R.layout.c
    }

    override fun n(cameraScan: com.king.camera.scan.b_2<o_2>) {
        super.n(cameraScan)
        cameraScan.i(true)
        // The "detail" ad is shown each time n runs, tagged with pageTag.
        openDetailPage("detail")

    }
    override fun b(result: a_2<o_2>) {
        val content = result.a().f()
        // The decoded text is sent under the "res" key, which CommonScanResActivity reads.
        val intent = Intent(requireContext(), CommonScanResActivity::class.java)
        intent.putExtra("res", content)
        requireContext().startActivity(intent)
    }

    private fun openDetailPage(placementId: String) {
        // The fragment must be attached to an AppCompatActivity, or this cast throws.
        AdLauncher.showAd(
            activity as AppCompatActivity,
            placementId
            , pageTag
        )
    }
}
