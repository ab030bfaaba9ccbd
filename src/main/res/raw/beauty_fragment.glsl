precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec2 singleStepOffset;
uniform float strength;

void main() {
    vec4 centre = texture2D(inputImageTexture, textureCoordinate);
    vec3 sum = centre.rgb;
    float weight = 1.0;
    for (int i = 0; i < 8; i++) {
        float angle = float(i) * 0.785398;
        vec2 offset = vec2(cos(angle), sin(angle)) * singleStepOffset;
        vec3 sample = texture2D(inputImageTexture, textureCoordinate + offset).rgb;
        // Neighbours close in colour are averaged in; edges keep their contrast.
        float w = 1.0 - clamp(distance(sample, centre.rgb) * 4.0, 0.0, 1.0);
        sum += sample * w;
        weight += w;
    }
    gl_FragColor = vec4(mix(centre.rgb, sum / weight, clamp(strength, 0.0, 1.0)), centre.a);
}
