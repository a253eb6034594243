package com.ellerix.mirrorto.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.runnables.LoadingDialogFactory
import java.lang.reflect.ParameterizedType

/**
 * Base of the view-binding fragments. The binding class is the type argument VB given by the
 * subclass; its static inflate(LayoutInflater, ViewGroup, boolean) makes [vb] in onCreateView,
 * and initView runs once the view exists.
 */
abstract class CPBaseFragment<VB : ViewBinding> : Fragment() {

    lateinit var vb: VB

    private val loadingDialogLazy = lazy { createLoadingDialog() }
    private val loadingDialog: Dialog by loadingDialogLazy

    abstract fun initView()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        var type = javaClass.genericSuperclass
        while (type !is ParameterizedType) {
            type = (type as Class<*>).genericSuperclass
        }
        val bindingClass = type.actualTypeArguments[0] as Class<*>
        val inflate = bindingClass.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        @Suppress("UNCHECKED_CAST")
        vb = inflate.invoke(null, inflater, container, false) as VB
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun createLoadingDialog(): Dialog = LoadingDialogFactory.create(requireActivity())

    fun showLoading() {
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
    }

    fun hideLoading() {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (loadingDialogLazy.isInitialized() && loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }
}
