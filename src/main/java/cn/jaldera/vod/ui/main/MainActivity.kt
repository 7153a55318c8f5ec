/*
 * Fetches the startup config, stores it, then requests a filtered list of videos and shows it as
 * one card row. Tapping a card opens NewPlayActivity with the tapped VodBean under "vod", the
 * extra that screen requires.
 */
package cn.jaldera.vod.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jaldera.vod.bean.VodBean
import cn.jaldera.vod.ui.play.NewPlayActivity

import h.a.b.api.ApiClient
import h.a.b.api.StartupApi
import h.a.b.api.VodFilterApi
import h.a.b.o.card.CardItem
import h.a.b.o.card.FiltrateBinder

import io.reactivex.schedulers.Schedulers

import me.drakeet.multitype.MultiTypeAdapter

import vod.app.core.store.SettingsManager

/**
 * 首页：保存启动配置，再列出一页电影
 */
class MainActivity : Activity() {
    val adapter = MultiTypeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binder = FiltrateBinder()
        binder.setClickListener { _, data ->
            startActivity(Intent(this, NewPlayActivity::class.java).putExtra("vod", data as VodBean))
        }
        adapter.register(CardItem::class.java, binder)
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        setContentView(list)
        // flatMap chains the two requests, so the start config is stored before the list loads. A
        // failure in either request ends in the error toast.
        ApiClient.create(StartupApi::class.java).getStartup().flatMap {
            SettingsManager.getInstance().setStartBean(it.getData())
            ApiClient.create(VodFilterApi::class.java)
                .getFilteredVods(1, null, null, null, null, null, 1, 12, null, null)
        }.subscribeOn(Schedulers.io()).subscribe({
            runOnUiThread {
                // The whole page becomes one CardItem, so the adapter holds a single row.
                adapter.items = listOf(CardItem(it.getData().getList()))
                adapter.notifyDataSetChanged()
            }
        }, { runOnUiThread { Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show() } })
    }
}
