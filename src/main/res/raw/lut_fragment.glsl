precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform sampler2D lookupTexture;
uniform float intensity;

void main() {
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    // 512 x 512 table: 8 x 8 tiles of 64 x 64, the tile chosen by blue.
    float blue = color.b * 63.0;
    vec2 tile1 = vec2(mod(floor(blue), 8.0), floor(floor(blue) / 8.0));
    vec2 tile2 = vec2(mod(ceil(blue), 8.0), floor(ceil(blue) / 8.0));
    vec2 inTile = 0.5 / 512.0 + (63.0 / 512.0) * color.rg;
    vec4 c1 = texture2D(lookupTexture, tile1 * 0.125 + inTile);
    vec4 c2 = texture2D(lookupTexture, tile2 * 0.125 + inTile);
    vec4 mapped = mix(c1, c2, fract(blue));
    gl_FragColor = mix(color, vec4(mapped.rgb, color.a), intensity);
}
