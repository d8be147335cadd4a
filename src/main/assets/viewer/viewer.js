// The viewer page's script, shared by view.html and view-dark.html, which set DARK_PAGE and PAGE_COLOR first.
// The app loads either page with the base URL file:///android_asset/, so this file is viewer/viewer.js.
var MIN_SIZE = 10, MAX_SIZE = 32;
var state = { raw: '', size: 15, night: false, color: PAGE_COLOR, transpose: 0, menu: null, scroller: null };
var NOTES = ['C', 'C#', 'D', 'D#', 'E', 'F', 'F#', 'G', 'G#', 'A', 'A#', 'B'];
var FLATS = { Db: 1, Eb: 3, Fb: 4, Gb: 6, Ab: 8, Bb: 10, Cb: 11, 'E#': 5, 'B#': 0 };
var CHORD = /^[A-G][#b]?(?:maj|min|m|M|dim|aug|sus|add|\+)?\d*(?:(?:add|sus|maj|b|#)\d+)*(?:\/[A-G][#b]?)?$/;
var sheet = document.getElementById('sheet');

function callApp(name) {
  if (window.Android && Android[name]) {
    Android[name].apply(Android, Array.prototype.slice.call(arguments, 1));
  }
}

function esc(text) {
  return text.replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;');
}

function shiftNote(note, steps) {
  var i = NOTES.indexOf(note);
  if (i < 0) i = FLATS[note];
  if (i === undefined) return note;
  return NOTES[((i + steps) % 12 + 12) % 12];
}

function transpose(name, steps) {
  if (!steps) return name;
  return name.replace(/^[A-G][#b]?/, function (n) { return shiftNote(n, steps); })
             .replace(/\/([A-G][#b]?)$/, function (m, n) { return '/' + shiftNote(n, steps); });
}

function chordSpan(name) {
  return '<span class="chord">' + esc(transpose(name, state.transpose)) + '</span>';
}

// A line of chords only ("C  G  Am  F") or a lyric line with [C] chords inside it.
function renderLine(line) {
  var parts = line.split(/(\s+)/);
  var words = parts.filter(function (p) { return p && !/^\s+$/.test(p); });
  if (words.length && words.every(function (w) { return CHORD.test(w); })) {
    return parts.map(function (p) { return CHORD.test(p) ? chordSpan(p) : esc(p); }).join('');
  }
  return line.split(/(\[[^\]\s]+\])/).map(function (p) {
    var m = /^\[([^\]\s]+)\]$/.exec(p);
    return m && CHORD.test(m[1]) ? chordSpan(m[1]) : esc(p);
  }).join('');
}

function render() {
  sheet.innerHTML = state.raw.split(/\r?\n/).map(renderLine).join('\n');
}

// The theme colour, lightened on a dark page or darkened on a light one when it would not show.
function readableColor(hex, darkBackground) {
  var rgb = [1, 3, 5].map(function (i) { return parseInt(hex.substr(i, 2), 16); });
  var lum = (0.299 * rgb[0] + 0.587 * rgb[1] + 0.114 * rgb[2]) / 255;
  if (darkBackground && lum < 0.15) return '#80cbc4';   // black or near black: a light teal
  rgb = rgb.map(function (c) {
    if (darkBackground && lum < 0.5) return c + (255 - c) * 0.6;
    if (!darkBackground && lum > 0.7) return c * 0.5;
    return c;
  });
  return 'rgb(' + rgb.map(Math.round).join(',') + ')';
}

function applyState() {
  document.body.className = state.night ? 'night' : '';
  sheet.style.fontSize = state.size + 'px';
  document.getElementById('chordStyle').textContent =
    '.chord { color: ' + readableColor(state.color, DARK_PAGE || state.night) + '; }';
}

function saveState() {
  callApp('saveCurrentState', String(state.size), state.night);
}

// Called by the app: the chord text as UTF-8 Base64.
function setContent(base64) {
  var binary = atob(String(base64 || '').replace(/\s+/g, ''));
  state.raw = decodeURIComponent(escape(binary));
  state.transpose = 0;
  render();
}

// Called by the app: text size (a string, may be 'null'), text mode (true/false/null), '#rrggbb'.
function loadCurrentState(textSize, textMode, colorHex) {
  var size = parseFloat(textSize);
  if (!isNaN(size)) state.size = Math.min(MAX_SIZE, Math.max(MIN_SIZE, size));
  state.night = textMode === true || textMode === 'true';
  if (/^#[0-9a-fA-F]{6}$/.test(colorHex || '')) state.color = colorHex;
  applyState();
}

function updateMenuLabel() {
  var label = document.getElementById('menuLabel');
  if (state.menu === 'font_size') {
    label.textContent = 'Font size ' + state.size;
  } else {
    label.textContent = 'Transpose ' + (state.transpose > 0 ? '+' : '') + state.transpose;
  }
}

function openMenu(type) {
  var menu = document.getElementById('menu');
  if (state.menu === type) {
    state.menu = null;
    menu.style.display = 'none';
    return;
  }
  state.menu = type;
  updateMenuLabel();
  menu.style.display = 'block';
}

function step(delta) {
  if (state.menu === 'font_size') {
    state.size = Math.min(MAX_SIZE, Math.max(MIN_SIZE, state.size + delta));
    applyState();
    saveState();
  } else if (state.menu === 'note_scale') {
    state.transpose += delta;
    render();
  }
  updateMenuLabel();
}

function toggleAutoScroll() {
  if (state.scroller) {
    clearInterval(state.scroller);
    state.scroller = null;
    return;
  }
  state.scroller = setInterval(function () {
    var before = window.pageYOffset;
    window.scrollBy(0, 1);
    if (window.pageYOffset === before) toggleAutoScroll();   // reached the end
  }, 40);
}

// Called by the app's bottom buttons.
function showMenu(type) {
  if (type === 'font_size' || type === 'note_scale') {
    openMenu(type);
  } else if (type === 'dark_mode') {
    state.night = !state.night;
    applyState();
    saveState();
  } else if (type === 'auto_scroll') {
    toggleAutoScroll();
  }
}

document.getElementById('btnDown').onclick = function () { step(-1); };
document.getElementById('btnUp').onclick = function () { step(1); };
document.getElementById('btnClose').onclick = function () { openMenu(state.menu); };
sheet.onclick = function (event) {
  if (event.target.className === 'chord') callApp('showChord', event.target.textContent);
};
applyState();
