package com.telvilia.utils.image.config

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * Glide 应用模块：Glide 的注解处理器据此在本包生成 [GlideApp]。
 */
@GlideModule
class TelviliaGlideModule : AppGlideModule() {
    // 不读取 Manifest 中旧式的 GlideModule 声明
    override fun isManifestParsingEnabled(): Boolean = false
}
