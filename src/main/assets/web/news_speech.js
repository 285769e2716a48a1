/* News page: the read-aloud button in #audio_play. Tapping it switches the icon
   (imgVoiceSelect / imgVoiceUnSelect, set by the page) and tells the app through
   zhibo8OpenNewsSpeech.toggle(on). */
(function () {
    var on = false;
    function icon() { return on ? window.imgVoiceSelect : window.imgVoiceUnSelect; }
    function init() {
        var box = document.getElementById('audio_play');
        if (!box) return;
        box.innerHTML = '<img id="audio_icon" style="width:16px;height:16px;vertical-align:middle;margin-left:8px" src="' + icon() + '">';
        box.addEventListener('click', function () {
            on = !on;
            document.getElementById('audio_icon').src = icon();
            if (window.zhibo8OpenNewsSpeech) window.zhibo8OpenNewsSpeech.toggle(on);
        });
    }
    if (document.readyState !== 'loading') init(); else document.addEventListener('DOMContentLoaded', init);
})();
