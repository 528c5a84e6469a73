/*
 * Singleton connectivity callback exposing availability as LiveData; its callbacks and a
 * Context-taking Boolean check run natively after its init's static call.
 */
package app.junk.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.MutableLiveData
import io.github.milk.ProtobufUtils

object NetworkMonitor : ConnectivityManager.NetworkCallback() { init{ProtobufUtils.classesInit1(428)} 
    /**
     * Holds no value until one is set or posted.
     */
    @JvmField
    val availability = MutableLiveData<Resource<Boolean>>()

    external fun iIiLlLlIlIiiLLlLLllILIILliiLLlliiLllili(context: Context): Boolean

    external override fun onAvailable(network: Network)

    external override fun onLost(network: Network)

}
