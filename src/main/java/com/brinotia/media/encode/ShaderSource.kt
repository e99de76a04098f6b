/*
 * Holds GLSL ES shader sources as strings, each built by concatenating an array of lines through
 * joinString. Every vertex shader passes the position attribute straight to gl_Position and sends
 * a texture coordinate to the fragment stage through the varying textureCoordinate. Every fragment
 * shader reads that same varying and samples a uniform named sTexture. A vertex shader and a
 * fragment shader can only link if they agree on that varying name, and the caller must bind
 * attributes and uniforms by exactly these names. All properties are public vars, so callers can
 * replace any source before it is compiled.
 */
package com.brinotia.media.encode

object ShaderSource {

    /**
     * Copies the incoming texture coordinate unchanged, so the image is sampled in its native
     * orientation.
     */
    var defaultVertexShader =
            joinString(arrayOf("attribute vec4 position;\n",
                               "attribute vec4 inputTextureCoordinate;\n",
                               "varying vec2 textureCoordinate;\n",
                               "void main() {\n",
                               "    textureCoordinate = inputTextureCoordinate.xy;\n",
                               "    gl_Position = position;\n",
                               "}\n"))

    /**
     * Flips the vertical texture axis: an incoming y of 0.2 samples at 0.8, turning the image
     * upside down relative to defaultVertexShader.
     */
    var defaultMvpVertexShader =
            joinString(arrayOf("attribute vec4 position;\n",
                               "attribute vec4 inputTextureCoordinate;\n",
                               "varying vec2 textureCoordinate;\n",
                               "void main() {\n",
                               "    textureCoordinate = vec2(inputTextureCoordinate.x, 1.0 - inputTextureCoordinate.y);\n",
                               "    gl_Position = position;\n",
                               "}\n"))

    /**
     * The caller must set the textureMatrix uniform before drawing; only the xy part of the
     * transformed coordinate is used.
     */
    var defaultVertexMatrixShader =
            joinString(arrayOf("attribute vec4 position;\n",
                               "attribute vec4 inputTextureCoordinate;\n",
                               "uniform mat4 textureMatrix;\n",
                               "varying vec2 textureCoordinate;\n",
                               "void main() {\n",
                               "    textureCoordinate = (textureMatrix * inputTextureCoordinate).xy;\n",
                               "    gl_Position = position;\n",
                               "}\n"))

    /**
     * Treats the r, g and b channels of one texture as Y, U and V. The GLSL mat3 constructor fills
     * columns, so the first column (1.164 three times) scales y. For y=0.0625 and u=v=0.5, all
     * three offsets become zero, so the pixel is black.
     */
    var defaultYuvFragmentShader =
            joinString(arrayOf("precision mediump float;\n",
                               "varying highp vec2 textureCoordinate;\n",
                               "uniform sampler2D sTexture;\n",
                               "void main() {\n",
                               "   const highp mat3 yuv2rgb = mat3(1.164,  1.164,  1.164,\n",
                               "                                   0.000, -0.392,  2.017,\n",
                               "                                   1.596, -0.813,  0.0);\n",
                               "   highp float y = texture2D(sTexture, textureCoordinate).r - 0.0625;\n",
                               "   highp float u = texture2D(sTexture, textureCoordinate).g - 0.5;\n",
                               "   highp float v = texture2D(sTexture, textureCoordinate).b - 0.5;\n",
                               "   gl_FragColor = vec4(yuv2rgb * vec3(y,u,v),1.0);\n",
                               "}\n"))

    /**
     * Samples an ordinary 2D texture with no color conversion.
     */
    var defaultFragmentShader =
            joinString(arrayOf("precision mediump float;\n",
                               "varying highp vec2 textureCoordinate;\n",
                               "uniform sampler2D sTexture;\n",
                               "void main() {\n",
                               "   gl_FragColor = texture2D(sTexture, textureCoordinate); \n",
                               "}\n"))

    /**
     * The extension directive has to stay first, ahead of every other statement, because
     * samplerExternalOES is only declared once it is enabled.
     */
    var oesFragmentShader =
            joinString(arrayOf("#extension GL_OES_EGL_image_external : require\n",
                               "precision mediump float;\n",
                               "varying mediump vec2 textureCoordinate;\n",
                               "uniform samplerExternalOES sTexture;\n",
                               "void main() {\n",
                               "   gl_FragColor = texture2D(sTexture, textureCoordinate);\n",
                               "}\n"))

    /**
     * Appends the pieces in order with no separator, so each piece must end with its own newline.
     */
    private fun joinString(ss: Array<String>): String {
        val builder = StringBuilder()
        for (s in ss) {
            builder.append(s)
        }
        return builder.toString()
    }
}
