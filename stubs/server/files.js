// Stand-in for the real service: a small working replacement of the static hosts.
// static.streamhost.example/settings/mobile-banners.json and static.streaming.example/settings/
// team.json come from the state; every image URL gets an uploaded image or a plain PNG made here
// (one colour per path), a *.gif (a gift's animation) the one-shape gift-animation.gif;
// /assets/docs/*.pdf gets a one-page PDF made here.
'use strict';

const fs = require('fs');
const path = require('path');
const zlib = require('zlib');

const GIF = fs.readFileSync(path.join(__dirname, 'gift-animation.gif'));

const STATIC_HOSTS = ['static.streaming.example', 'static.streamhost.example'];

const CRC = Array.from({ length: 256 }, (_, n) => {
  let c = n;
  for (let k = 0; k < 8; k++) c = c & 1 ? 0xedb88320 ^ (c >>> 1) : c >>> 1;
  return c >>> 0;
});
function crc32(buf) {
  let c = 0xffffffff;
  for (const b of buf) c = CRC[(c ^ b) & 0xff] ^ (c >>> 8);
  return (c ^ 0xffffffff) >>> 0;
}
function chunk(type, data) {
  const len = Buffer.alloc(4); len.writeUInt32BE(data.length);
  const td = Buffer.concat([Buffer.from(type), data]);
  const crc = Buffer.alloc(4); crc.writeUInt32BE(crc32(td));
  return Buffer.concat([len, td, crc]);
}

// Solid-colour RGB PNG; the colour is derived from the path so different images differ.
function png(key, size = 64) {
  const h = crc32(Buffer.from(key));
  const rgb = [(h >>> 16) & 0xff, (h >>> 8) & 0xff, h & 0xff];
  const row = Buffer.alloc(1 + size * 3);
  for (let x = 0; x < size; x++) row.set(rgb, 1 + x * 3);
  const ihdr = Buffer.alloc(13);
  ihdr.writeUInt32BE(size, 0); ihdr.writeUInt32BE(size, 4); ihdr[8] = 8; ihdr[9] = 2;
  return Buffer.concat([
    Buffer.from([0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a]),
    chunk('IHDR', ihdr), chunk('IDAT', zlib.deflateSync(Buffer.concat(Array(size).fill(row)))), chunk('IEND', Buffer.alloc(0)),
  ]);
}

// One-page PDF whose text is the document's name.
function pdf(title) {
  const text = title.replace(/[()\\]/g, '');
  const stream = `BT /F1 18 Tf 72 720 Td (${text}) Tj ET`;
  const objs = [
    '<< /Type /Catalog /Pages 2 0 R >>',
    '<< /Type /Pages /Kids [3 0 R] /Count 1 >>',
    '<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>',
    `<< /Length ${stream.length} >>\nstream\n${stream}\nendstream`,
    '<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>',
  ];
  let out = '%PDF-1.4\n';
  const offs = objs.map((o, i) => { const at = out.length; out += `${i + 1} 0 obj\n${o}\nendobj\n`; return at; });
  const xref = out.length;
  out += `xref\n0 ${objs.length + 1}\n0000000000 65535 f \n${offs.map((o) => `${String(o).padStart(10, '0')} 00000 n \n`).join('')}`;
  out += `trailer\n<< /Size ${objs.length + 1} /Root 1 0 R >>\nstartxref\n${xref}\n%%EOF\n`;
  return Buffer.from(out, 'latin1');
}

module.exports = {
  isStatic: (req) => STATIC_HOSTS.includes(req.hostname),

  serve(req, res, { db, fail }) {
    const p = req.path;
    if (req.hostname === 'static.streamhost.example' && p === '/settings/mobile-banners.json') {
      return res.json(db.banners.map((b) => ({ id: b.id, banner_image_url: b.image, banner_link: b.link })));
    }
    if (req.hostname === 'static.streaming.example' && p === '/settings/remote-config.json') return res.json(db.remoteConfig);
    if (req.hostname === 'static.streaming.example' && p === '/settings/team.json') {
      return res.json(db.team);
    }
    if (/^\/assets\/docs\/[\w.-]+\.pdf$/.test(p)) return res.type('application/pdf').send(pdf(p.split('/').pop()));
    if (p.startsWith('/images/') || p.startsWith('/assets/images/')) {
      const up = db.uploads.get(p);
      if (!up && p.endsWith('.gif')) return res.type('image/gif').send(GIF);
      return res.type(up ? up.type : 'image/png').send(up ? up.data : png(p));
    }
    return fail(res, 404, 'NOT_FOUND');
  },
};

// HLS for the player: a master playlist per stream or clip with one variant per quality up to the
// stream's resolution, and media playlists of 10-second segments; a running stream's playlist has
// no end, a record's has. Every segment of a variant is the same 10-second H.264 MPEG-TS file of
// that height (stubs/server/hls/<height>p.ts, made once with ffmpeg), so each one after the first
// starts a discontinuity: its timestamps start again at 0.
const QUALITIES = [[640, 360], [854, 480], [1280, 720], [1920, 1080]];
const SEGMENTS = Object.fromEntries(QUALITIES.map(([, h]) => [h, fs.readFileSync(path.join(__dirname, 'hls', `${h}p.ts`))]));
function hls(req, res, { db, S, fail }) {
  const seg = /^\/hls\/(?:clips\/)?\d+\/(\d+)p-seg\d+\.ts$/.exec(req.path);
  if (seg) return SEGMENTS[seg[1]] ? res.type('video/mp2t').send(SEGMENTS[seg[1]]) : fail(res, 404, 'NOT_FOUND');
  const [, kind, id, file] = /^\/hls\/(?:(clips)\/)?(\d+)\/([\w-]+)\.m3u8$/.exec(req.path) || [];
  const clip = kind && S.byId(db.clips, id);
  const mc = kind ? clip && S.byId(db.mcs, clip.mc_id) : S.mcByStream(db, id);
  if (!mc) return fail(res, 404, 'NOT_FOUND');
  const height = Number((mc.stream.resolution || '1280x720').split('x')[1]);
  const live = !kind && mc.status === 'RUNNING' && file !== 'archive';
  const lines = ['#EXTM3U', '#EXT-X-VERSION:3'];
  if (file === 'index' || file === 'archive' || file === 'part') {
    for (const [w, h] of QUALITIES.filter(([, h]) => h <= height)) {
      lines.push(`#EXT-X-STREAM-INF:BANDWIDTH=${w * h * 2},RESOLUTION=${w}x${h}`, `${h}p-${file}.m3u8`);
    }
  } else {
    const seconds = kind ? clip.duration : Math.max(mc.stream.duration, 30);
    // live: the three segments up to the one streamed now, counted from the stream's start
    const from = live ? Math.max(0, Math.floor((Date.now() - new Date(mc.created_at)) / 10000) - 2) * 10 : 0;
    const to = live ? from + 30 : seconds;
    lines.push('#EXT-X-TARGETDURATION:10', `#EXT-X-MEDIA-SEQUENCE:${from / 10}`, `#EXT-X-DISCONTINUITY-SEQUENCE:${from / 10}`);
    if (!live) lines.push('#EXT-X-PLAYLIST-TYPE:VOD');
    for (let t = from; t < to; t += 10) {
      if (t > from) lines.push('#EXT-X-DISCONTINUITY');
      lines.push(`#EXTINF:${Math.min(10, to - t).toFixed(1)},`, `${parseInt(file, 10)}p-seg${t / 10}.ts`);
    }
    if (!live) lines.push('#EXT-X-ENDLIST');
  }
  res.type('application/vnd.apple.mpegurl').send(lines.join('\n') + '\n');
}
module.exports.hls = hls;
