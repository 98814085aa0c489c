/*
 * Shows a consent screen before the app is used. It sets the layout, makes the status bar
 * transparent with dark icons, lists permission rows with their reasons and shows a paragraph with
 * tappable agreement links. Two buttons close the screen with different result codes so the caller
 * can tell them apart, and the back key does nothing. Every view lookup goes through an id-keyed
 * cache kept on the activity.
 */
package com.cylevik.enterprise.ui.main

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.gyf.immersionbar.ImmersionBar
import com.cylevik.government.R
import com.cylevik.http.R as HttpR

import org.greenrobot.eventbus.EventBus

import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * @describe 隐私政策、用户协议弹框
 */
class AuthorityActivity : AppCompatActivity() {

    /**
     * Runs from onCreate after setContentView, so every cached lookup below finds views in the
     * inflated layout.
     */
    private fun init() {
        setupStatusBar()
        populateAuthorityList()
        setAgreementText()
        bindButtons()
    }

    private fun setAgreementText() {
        // 拼接成一串字符串
        val intro: String = "我们十分重视您的个人信息和隐私保护，在您使用“${resources.getString(HttpR.string.app_name)}” 服务之前，您可阅读"
        // Both links share the primary app colour and enlarged text; the HTML is built as plain
        // strings and parsed once below.
        val agreementLink: String = "<font color=\"${ContextCompat.getColor(this, HttpR.color.colorPrimary)}\"><big><a href=\"https://static.app.example/agrees/20200214/注册协议-2020.1.15.html\">《服务协议》</a></big></font>"
        val privacyLink: String =
            "与<font color=\"${ContextCompat.getColor(this, HttpR.color.colorPrimary)}\"><big><a href=\"https://static.app.example/agrees/20190801/privacy-gov.html\">《隐私政策》</a></big></font>"

        // The intro, the two links and a closing sentence are joined into one string because a
        // single TextView shows them all.
        val html = "$intro$agreementLink${privacyLink}了解详细信息。如您同意请点击“同意并继续”。"
        (findCachedViewById(R.id.activity_authority_tv_agreement) as TextView).text = Html.fromHtml(html)
        (findCachedViewById(R.id.activity_authority_tv_agreement) as TextView).movementMethod =
            LinkMovementMethod.getInstance()
    }

    /**
     * Clears the container first, so calling this again rebuilds the list instead of adding
     * duplicate rows.
     */
    private fun populateAuthorityList() {
        (findCachedViewById(R.id.activity_authority_tv_welcome) as TextView).text =
            "欢迎使用${resources.getString(HttpR.string.app_name)}APP"

        // 所有需要申请的权限
        val authorities = LinkedHashMap<String, String>()
        // LinkedHashMap keeps insertion order, so the rows appear top to bottom in exactly this
        // order.
        authorities["读取手机状态和身份信息"] = "用于判别用户身份，预防恶意程序，需要获取IMEI,IMSI等信息"
        authorities["读取、写入、修改或删除储存信息"] = "用于读取相关租车图显信息、租车服务相关数据"
        authorities["访问位置信息"] = "用于在地图上找到当前所在位置"
        authorities["访问蓝牙设置"] = "用于租车后，使用蓝牙进行车门开关操作"
        authorities["通知、消息"] = "将申请通知权限，为您推送违章提醒等消息"

        // 清空列表
        (findCachedViewById(R.id.activity_authority_ll_authority) as LinearLayout).removeAllViews()

        // 在头部加入一个空白布局
        val blankSpaceTop = LayoutInflater.from(this).inflate(R.layout.item_blankspace_top, null)
        (findCachedViewById(R.id.activity_authority_ll_authority) as LinearLayout).addView(blankSpaceTop)

        // 将所有的权限加入列表中
        for (key in authorities.keys) {
            // Each row is a fresh inflation, filled by key and value, then appended between the
            // top and bottom spacer layouts.
            val view = LayoutInflater.from(this).inflate(R.layout.item_authority, null)
            val title = view.findViewById<TextView>(R.id.item_authority_tv_title)!!
            val info = view.findViewById<TextView>(R.id.item_authority_tv_info)!!
            title.text = key
            info.text = authorities[key]
            (findCachedViewById(R.id.activity_authority_ll_authority) as LinearLayout).addView(view)
        }

        // 最后加入一个空白布局
        val blankSpaceBottom =
            LayoutInflater.from(this).inflate(R.layout.item_blankspace_bottom, null)
        (findCachedViewById(R.id.activity_authority_ll_authority) as LinearLayout).addView(blankSpaceBottom)
    }

    private fun bindButtons() {
        (findCachedViewById(R.id.activity_authority_tv_out) as TextView).onClick {
            // The event is posted before setResult and finish, so subscribers receive it before
            // this screen closes.
            EventBus.getDefault().post("")
            setResult(9988)
            finish()
        }

        (findCachedViewById(R.id.activity_authority_tv_next) as TextView).onClick {
            // Continuing only sets the result and closes; no event is posted on this path.
            setResult(8899)
            finish()
        }
    }

    private fun setupStatusBar() {
        val statusBar = ImmersionBar.with(this)
        statusBar.transparentStatusBar()
        statusBar.statusBarDarkFont(true)
        // The settings above take effect only when init is called, so it must stay last.
        statusBar.init()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before init, or every findCachedViewById call would return null
        // and the casts would fail.
        setContentView(R.layout.activity_authority)
        init()
    }

    // 屏蔽掉返回按钮
    override fun onBackPressed() {}


    // 缓存已查找过的 View
    val viewCache: MutableMap<Int, View> = LinkedHashMap()


    /**
     * After this, the next lookups query the view hierarchy again and refill the cache.
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedViewById(id: Int): View? {
        val cache = viewCache
        var view = cache[id]
        if (view == null) {
            view = findViewById(id)
            // A missing view is not cached, so a later call for that id searches the hierarchy
            // again.
            if (view != null) {
                cache[id] = view
            }
        }
        return view
    }
}
