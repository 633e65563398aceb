// Stand-in for the real service: a small working replacement of the streaming API, its chat
// socket, the static settings JSON and the image host, for the app's tests on this machine.
// One HTTPS server on 127.0.0.1:443 answers every host name in stubs/hosts; state lives in
// memory, seeded from seed.json at start. Start it with `bash stubs/server/start.sh`.
'use strict';

const fs = require('fs');
const path = require('path');
const https = require('https');
const express = require('express');
const S = require('./state');
const attachChat = require('./chat');
const files = require('./files');

const RUN = path.join(__dirname, 'run');
const PORT = Number(process.env.STUB_PORT || 443);
const HOST = process.env.STUB_BIND || '127.0.0.1';
const SEED = process.env.STUB_SEED || path.join(__dirname, 'seed.json');
const db = S.load(SEED);

const app = express();
app.set('etag', false);
app.set('query parser', 'extended');
app.use(express.json({ limit: '20mb', type: ['application/json', 'application/*+json'] }));
app.use(express.urlencoded({ extended: false, limit: '5mb' }));
// The network type each device (wudid) told in the device headers of its last call.
app.use((req, res, next) => { if (req.get('wudid')) db.devices.set(req.get('wudid'), req.get('network-type')); next(); });

// Error body the app's transformers parse: {"error": {"code": ..., "details": ...}}
const fail = (res, status, code, details = null) => res.status(status).json({ error: { code, details } });
const ok = (res, result) => res.json({ result });

// Authorization: "Bearer <token>" or "token <token>". A stale or unknown token gets 401 so that
// the app's authenticator refreshes; calls that do not need a user ignore a missing header. A call
// that needs a user and comes without one gets 403, which the app takes as an authorization error
// (a 401 would send its authenticator round until OkHttp gives up, seen as no connection).
const AUTH_FREE = /^\/api\/(v2\/auth\/|v2\/social\/|auth\/users$|auth\/activation|auth\/recovery-token)/;
app.use((req, res, next) => {
  req.user = null;
  const h = req.get('authorization');
  if (!h || files.isStatic(req)) return next();
  const m = /^(Bearer|token)\s+(\S+)$/i.exec(h);
  const rec = m && db.access.get(m[2]);
  if (rec && rec.exp > Date.now()) {
    const user = S.userById(db, rec.userId);
    if (rec.scope === 'recovery') req.recoveryUser = user;
    else req.user = user;
  }
  if (!req.user && !req.recoveryUser && !AUTH_FREE.test(req.path)) return fail(res, 401, 'AUTH_TOKEN_INVALID');
  next();
});
const need = (req, res, next) => (req.user ? next() : fail(res, 403, 'AUTH_REQUIRED'));

// reCAPTCHA: a fresh g-recaptcha-response (any non-empty value the seed does not reject) or a
// pass token this server issued. A pass token is sent back in x-captcha-passed-token.
function captcha(req, res) {
  const fresh = req.get('g-recaptcha-response');
  const passed = req.get('x-captcha-passed-token');
  if (fresh) {
    if (db.config.rejected_captcha_responses.includes(fresh)) { fail(res, 403, 'CAPTCHA_FAILED'); return false; }
    const token = S.randomId();
    db.captcha.add(token);
    res.set('x-captcha-passed-token', token);
    return true;
  }
  if (passed && db.captcha.has(passed)) { res.set('x-captcha-passed-token', passed); return true; }
  fail(res, 400, passed ? 'INVALID_CAPTCHA_TOKEN' : 'CAPTCHA_REQUIRED');
  return false;
}

const server = https.createServer({ key: fs.readFileSync(path.join(RUN, 'key.pem')), cert: fs.readFileSync(path.join(RUN, 'cert.pem')) }, app);
const chat = attachChat(server, db);
const ctx = { db, S, fail, ok, need, captcha, chat };

// For the tests only (the app never calls it): the state goes back to the seed, so that each test
// starts from the same data whatever the tests before it changed.
app.post('/__stub/reset', (req, res) => { Object.assign(db, S.load(SEED)); dropPath = null; res.json({ reset: true }); });
// For the tests only: calls whose path matches ?path= (a regex) lose their connection, as on a network
// failure, until the next reset.
let dropPath = null;
app.post('/__stub/drop', (req, res) => { dropPath = new RegExp(req.query.path); res.json({ drop: true }); });
app.use((req, res, next) => (dropPath && dropPath.test(req.path) ? req.socket.destroy() : next()));
app.get('/__stub/push-tokens', (req, res) => res.json(Object.fromEntries(db.pushTokens)));
app.get('/__stub/devices', (req, res) => res.json(Object.fromEntries(db.devices)));
// For the tests only: the stats events the app posted (stream views, clip views, push opens).
app.get('/__stub/events', (req, res) => res.json(db.events));
// For the tests only: sets Remote Config values (JSON object of key -> string) that the app's Remote Config
// stand-in fetches from static.streaming.example/settings/remote-config.json, until the next reset.
app.post('/__stub/remote-config', (req, res) => res.json(Object.assign(db.remoteConfig, req.body)));
// For the tests only: what the external challenge site does when a viewer creates a challenge. Body
// {channel_id, amount, text, author?: login (bob), id?}; a new single challenge waiting for the
// streamer's acceptance goes into the state and, as challenge_live, to the channel's live chat rooms.
// An id that exists is only sent again.
app.post('/__stub/challenges', (req, res) => {
  const b = req.body || {};
  const author = db.users.find((u) => u.login === (b.author || 'bob'));
  let c = b.id && S.byId(db.challenges, b.id);
  if (!c) {
    c = { id: b.id || `c-${S.randomId()}`, channel_id: Number(b.channel_id), author_id: author.id, author: author.login, type: 'single', title: b.text,
      description: b.text, fund: null, total_price: Number(b.amount), phase: 'notAccepted', next_phase_date: S.time('now+24h'), donators: [author.id] };
    db.challenges.push(c);
  }
  chat.toChannel(c.channel_id, 'challenge_live', S.challengeDto(db, c, null));
  res.json(S.challengeDto(db, c, null));
});
// For the tests only: what the external donation site does when a viewer donates. Body {channel_id, amount,
// text, donator?: login (bob), challenge_id?}. To a channel: a donation pinned for an hour goes into the state
// (the chat's events route answers it) and, as yadonat, to the channel's live chat rooms. To a challenge: the
// amount goes to the challenge's fund and, as challenge_live_donate naming the donor, to the channel's live chat rooms.
app.post('/__stub/donations', (req, res) => {
  const b = req.body || {};
  const donator = b.donator || 'bob';
  if (b.challenge_id) {
    const c = S.byId(db.challenges, b.challenge_id);
    if (!c) return fail(res, 404, 'NOT_FOUND');
    const user = db.users.find((u) => u.login === donator);
    c.fund = (c.fund || 0) + Number(b.amount);
    if (user && !c.donators.includes(user.id)) c.donators.push(user.id);
    const dto = { ...S.challengeDto(db, c, null), price: Number(b.amount), author_nickname: donator };
    chat.toChannel(c.channel_id, 'challenge_live_donate', dto);
    return res.json(dto);
  }
  const d = { id: `d-${S.randomId()}`, channel_id: Number(b.channel_id), donator, amount: Number(b.amount), message: b.text || '', date_end: S.time('now+1h') };
  db.donations.push(d);
  chat.toChannel(d.channel_id, 'yadonat', S.donationDto(d));
  res.json(S.donationDto(d));
});
app.use((req, res, next) => (files.isStatic(req) ? files.serve(req, res, ctx) : next()));
for (const area of ['auth', 'profile', 'content', 'channels', 'chat', 'league', 'misc']) {
  const router = express.Router();
  require(`./routes/${area}`)(router, ctx);
  app.use(router);
}
// Images and documents the API host hands out (e.g. the default channel background).
app.get(/^\/assets\/(images|docs)\//, (req, res) => files.serve(req, res, ctx));
app.get(/^\/hls\//, (req, res) => files.hls(req, res, ctx));
app.use((req, res) => fail(res, 404, 'NOT_FOUND'));
app.use((err, req, res, next) => {
  console.error(`error on ${req.method} ${req.originalUrl}:`, err);
  if (res.headersSent) return next(err);
  fail(res, err.status && err.status < 500 ? err.status : 500, err.status && err.status < 500 ? 'BAD_REQUEST' : 'INTERNAL_ERROR');
});

server.listen(PORT, HOST, () => console.log(`stub server ready on https://${HOST}:${PORT}`));
for (const sig of ['SIGINT', 'SIGTERM']) process.on(sig, () => { server.close(); process.exit(0); });
