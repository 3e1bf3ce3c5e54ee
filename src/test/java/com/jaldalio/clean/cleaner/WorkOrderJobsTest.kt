/*
 * Drives the work-order tab of the logged-in main activity, reached through loggedIn() and
 * tabView(2), under Robolectric. The tests walk an order through its status sub-tabs, add a
 * compensation and a clean-project record with media, and inspect an order's detail screens.
 * subTab selects a sub-tab, finds its page fragment by class-name prefix, and waits until its
 * RecyclerView holds the expected rows with row 0 bound. first() then taps a view inside that
 * bound row. Results are checked through toasts, started Intents, the clipboard and the records in
 * StandIn.state.
 */
package com.jaldalio.clean.cleaner

import com.jaldalio.clean.next
import com.jaldalio.clean.nextIntent
import com.jaldalio.clean.toastShown
import com.jaldalio.clean.type
import com.jaldalio.clean.until
import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.jaldalio.clean.R
import com.jaldalio.clean.cleaner.view.activity.order.OrderDetailActivity
import com.jaldalio.clean.cleaner.view.activity.order.TYPE_VIDEO
import com.jaldalio.clean.standin.StandIn
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.jaldalio.clean.settleApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WorkOrderJobsTest {
    @After
    fun settle() = settleApp()

    @Before
    fun setUp() {
        server()
        // Grants these permissions on the shadow application before each test, so the camera,
        // storage, recording and call paths run without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE
        )
    }

    /**
     * Flattens the fragment tree depth-first, each fragment followed by its children, so pages
     * hosted as child fragments are found too; for A with child B with child C it gives [A, B, C].
     */
    private fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    /** Work-order sub-tab [tab] (0 待确认 … 6 已结束) once its list holds [count] rows; gives the list. */
    private fun FragmentActivity.subTab(tab: Int, count: Int): RecyclerView {
        // The !! fails the test if the tab index is outside the TabLayout's range.
        findViewById<TabLayout>(R.id.tabs).getTabAt(tab)!!.select()
        // Maps a tab position to a page class-name prefix, for example 3 → "WaitSubmit", so this
        // list must follow the tab order.
        val page = listOf("WaitConfirm", "WaitCheckRoom", "WaitStart", "WaitSubmit", "WaitApproveing", "CompleteWorkOrder", "CompletedOrder")[tab]
        var list: RecyclerView? = null
        until("sub-tab $tab with $count rows") {
            // Pages whose view is null are skipped, and the search is redone on each poll because
            // the page can be created after the tab is selected.
            list = all(supportFragmentManager.fragments).firstOrNull { it.javaClass.simpleName.startsWith(page) && it.view != null }
                ?.view?.findViewById(R.id.recyclerView)
            // True once the row count matches and, for a non-zero count, row 0 has a view holder
            // that first() can tap; with count 0 an empty list is enough.
            list?.let { it.items() == count && (count == 0 || it.findViewHolderForAdapterPosition(0) != null) } == true
        }
        // Safe to unwrap once until returns, since the predicate is false whenever list is null.
        return list!!
    }

    /**
     * The !! throws if row 0 is not laid out, which subTab's wait guards against.
     */
    private fun RecyclerView.first(id: Int) = findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(id).tap()

    /** An order from 待确认 to 待审核 (its card shows street, then community): confirm, check room, lock password, start, submit. */
    @Test
    fun orderGoesThroughTheStatusTabs() {
        val main = loggedIn() as FragmentActivity
        main.tabView(2)
        val waiting = main.subTab(0, 1)
        // The first argument of assertTrue is the failure message, so a failure shows the actual
        // area text.
        val area = waiting.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.room_area).text.toString()
        assertTrue(area, area.contains("锦绣路-锦绣苑-3号楼"))
        waiting.first(R.id.btn_confirm_order)
        toastShown("接单成功，请到现场后在待查房列表跟进订单！")
        // Selecting tab 0 again with count 0 confirms the confirmed order has left 待确认.
        main.subTab(0, 0)
        val checkRoom = main.subTab(1, 2)
        checkRoom.first(R.id.btn_set_lock_password)
        dialogButton(R.id.dialog_positive)
        // Waits for the order's lockPassword to be set, then expects the toast to quote it inside
        // 【】.
        until("password") { StandIn.state.order("5005").lockPassword != null }
        toastShown("您的保洁密码是【${StandIn.state.order("5005").lockPassword}】")
        checkRoom.first(R.id.btn_checkroom_order)
        toastShown("开始打扫中，请打扫完成后到待打扫列表跟进订单！")
        main.subTab(2, 2).first(R.id.btn_start_order)
        dialogButton(R.id.dialog_positive)
        toastShown("打扫完成请及时提交审核订单！")
        main.subTab(3, 2).first(R.id.btn_submit_order)
        dialogButton(R.id.dialog_positive)
        toastShown("已提交订单，请关注订单审核状态")
        main.subTab(4, 2)
        // Only tabs 4 and 6 are checked at the end, each for two rows; tab 5 is not visited.
        main.subTab(6, 2)
    }

    /** From 待开始: a compensation with a picked photo and a recorded video, both put in the object store. */
    @Test
    fun addACompensationWithPhotoAndVideo() {
        val main = loggedIn() as FragmentActivity
        main.tabView(2)
        main.subTab(2, 1).first(R.id.btn_add_order_compensation)
        val add = next()
        add.type(R.id.edt_order_compensation_blance, "35")
        add.tap(R.id.upload_image)
        // nextStartedActivity takes the picker Intent that the tap started; receiveResult then
        // answers that Intent with a result built in the test.
        val picker = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val photo = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The picked media's compressPath points at a three-byte temp file.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { compressPath = photo.path })))
        add.tap(R.id.upload_video)
        val recorder = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val video = File.createTempFile("video", ".mp4").apply { writeBytes(byteArrayOf(4, 5)) }
        // The recorder's answer carries the video's path plus type TYPE_VIDEO under the "path" and
        // "type" extras.
        shadowOf(add).receiveResult(recorder, Activity.RESULT_OK, Intent().putExtra("path", video.path).putExtra("type", TYPE_VIDEO))
        // Both files are already stored before submit is tapped, one object each for the photo and
        // the video.
        assertEquals(2, StandIn.state.objects.size)
        add.tap(R.id.submit)
        toastShown("理赔项目上传成功，您可以继续添加新的理赔项目，或到订单明细中查看所有理赔项目！")
        val item = StandIn.state.compensations.last()
        assertEquals(5006L to 35.0, item.orderId to item.amount)
        // Resources with sourceType 2 and this compensation's id are expected with types 1 then 2,
        // in the order the photo and video were attached.
        assertEquals(listOf(1, 2), StandIn.state.resources.filter { it.sourceType == 2 && it.sourceId == item.id }.map { it.type })
    }

    /** From 待提交: a clean-project record with a photo. */
    @Test
    fun addACleanProjectRecord() {
        val main = loggedIn() as FragmentActivity
        main.tabView(2)
        main.subTab(3, 1).first(R.id.btn_add_order_clean_project)
        val add = next()
        add.tap(R.id.upload_image)
        val picker = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val photo = File.createTempFile("room", ".jpg").apply { writeBytes(byteArrayOf(7)) }
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { compressPath = photo.path })))
        add.tap(R.id.submit)
        toastShown("清洁项目上传成功，可到订单明细中查看")
        assertEquals(5007L, StandIn.state.projects.last().orderId)
    }

    /** Order detail from a row: copy the number, call the customer and customer service, its compensation list, delete one, see a record's photos. */
    @Test
    fun orderDetailWithItsCompensationsAndCleanProjects() {
        val main = loggedIn() as FragmentActivity
        main.tabView(2)
        // Tapping the row itself, rather than one of its buttons, opens the order detail.
        main.subTab(3, 1).getChildAt(0).tap()
        val detail = next() as OrderDetailActivity
        // Polls until the order number is shown, because the detail fields are filled after the
        // activity opens.
        until("detail") { detail.findViewById<TextView>(R.id.order_number).text.toString() == "HR202401007" }
        detail.tap(R.id.copy_order_number)
        assertEquals("HR202401007", (detail.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        detail.tap(R.id.contact_client)
        assertEquals("tel:13700000001", nextIntent().data.toString())
        detail.tap(R.id.icon_contact_service)
        assertEquals("tel:400-000-0000", nextIntent().data.toString())
        detail.tap(R.id.btn_see_order_compensation)
        val compensations = next()
        val rows = compensations.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for both compensations and a bound row 0 before tapping its delete button.
        until("compensations") { rows.items() == 2 && rows.findViewHolderForAdapterPosition(0) != null }
        rows.first(R.id.btn_delete_order_compensation)
        dialogButton(R.id.dialog_positive)
        toastShown("客赔删除成功，您可以重新添加了！")
        // After the delete, the same list must shrink to one row.
        until("one left") { rows.items() == 1 }
        detail.tap(R.id.btn_see_order_clean_project)
        val projects = next().findViewById<RecyclerView>(R.id.recyclerView)
        until("projects") { projects.items() == 2 && projects.findViewHolderForAdapterPosition(0) != null }
        // Taps the second record's row, which opens a screen listing that record's media.
        projects.findViewHolderForAdapterPosition(1)!!.itemView.tap()
        val resources = next()
        val media = resources.findViewById<RecyclerView>(R.id.recyclerView)
        until("photo and video") { media.items() == 2 }
        // At least one text on the media screen must contain 保洁.
        assertTrue(com.jaldalio.clean.texts(resources).any { it.contains("保洁") })
    }
}
